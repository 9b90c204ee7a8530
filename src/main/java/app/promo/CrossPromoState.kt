package app.promo

import app.model2.VideoItem

/**
 * Default state is a fixed list of seven promo entries, each pairing a video file with its store
 * page; the store passes this as its default value, so these show unless state is replaced.
 */
data class CrossPromoState(
    val items: List<VideoItem> = listOf(
        VideoItem(videoUrl = "https://promo-cdn.example/files/promo/FelonPlay.m4v", appUrl = "https://play.google.com/store/apps/details?id=com.example.felonplay"),
        VideoItem(videoUrl = "https://promo-cdn.example/files/promo/LastPlay.mp4", appUrl = "https://play.google.com/store/apps/details?id=com.example.lastplay"),
        VideoItem(videoUrl = "https://promo-cdn.example/files/promo/LemonPlayground.mp4", appUrl = "https://play.google.com/store/apps/details?id=com.example.lemonplay"),
        VideoItem(videoUrl = "https://promo-cdn.example/files/promo/PeachPlay.mp4", appUrl = "https://play.google.com/store/apps/details?id=com.example.peachplay"),
        VideoItem(videoUrl = "https://promo-cdn.example/files/promo/Playground3D.m4v", appUrl = "https://play.google.com/store/apps/details?id=com.example.playground3d"),
        VideoItem(videoUrl = "https://promo-cdn.example/files/promo/MonsterPlayground3D.m4v", appUrl = "https://play.google.com/store/apps/details?id=com.example.monsterplayground"),
        VideoItem(videoUrl = "https://promo-cdn.example/files/promo/KillPlayground.m4v", appUrl = "https://play.google.com/store/apps/details?id=com.example.killplayground"),
    )
)
