/*
 * Default cross-promotion state holding seven video items, each pairing a remote video file URL
 * with a store listing link. The list is the constructor default, so callers that pass no items
 * get these entries in this order. Callers can override it through the constructor or copy(),
 * because the type is a data class.
 */
package app.promo

import app.model2.VideoItem

/**
 * The list is read-only, so changing it means building a new state instance.
 */
data class CrossPromoState(
    val items: List<VideoItem> = listOf(
        VideoItem(video = "https://promo-cdn.example/files/promo/FelonPlay.m4v", link = "https://play.google.com/store/apps/details?id=com.example.felonplay"),
        VideoItem(video = "https://promo-cdn.example/files/promo/LastPlay.mp4", link = "https://play.google.com/store/apps/details?id=com.example.lastplay"),
        VideoItem(video = "https://promo-cdn.example/files/promo/LemonPlayground.mp4", link = "https://play.google.com/store/apps/details?id=com.example.lemonplay"),
        VideoItem(video = "https://promo-cdn.example/files/promo/PeachPlay.mp4", link = "https://play.google.com/store/apps/details?id=com.example.peachplay"),
        VideoItem(video = "https://promo-cdn.example/files/promo/Playground3D.m4v", link = "https://play.google.com/store/apps/details?id=com.example.playground3d"),
        VideoItem(video = "https://promo-cdn.example/files/promo/MonsterPlayground3D.m4v", link = "https://play.google.com/store/apps/details?id=com.example.monsterplayground"),
        VideoItem(video = "https://promo-cdn.example/files/promo/KillPlayground.m4v", link = "https://play.google.com/store/apps/details?id=com.example.killplayground"),
    )
)
