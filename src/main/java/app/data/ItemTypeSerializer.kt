/*
 * Each call of the lambda builds an ItemType enum serializer that maps constants, by declaration
 * order, to normal, premium and promoted.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data

import kotlinx.serialization.internal.createAnnotatedEnumSerializer

internal val ItemTypeSerializer = { createAnnotatedEnumSerializer("melon.mods.feature.main.data.ItemType", ItemType.values(), arrayOf("normal", "premium", "promoted"), arrayOf(null, null, null), null) }
