/*
 * A data class bundling an image map, the installed and checked lists, and a progress float.
 */
package app.main

data class ModManagerState(
    val images: Map<*, *>,
    val installed: List<*>,
    val checked: List<*>,
    val progress: Float
)
