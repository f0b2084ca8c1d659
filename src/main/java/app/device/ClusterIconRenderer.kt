/*
 * Draws a cluster of map objects as the given icon, labelled with the number of objects it groups.
 */
package app.device

import ru.alneria.sdk.map.Image
import ru.alneria.sdk.map.SimpleClusterObject
import ru.alneria.sdk.map.SimpleClusterOptions
import ru.alneria.sdk.map.SimpleClusterRenderer

class ClusterIconRenderer(
    val icon: Image,
    val variant: Int
) : SimpleClusterRenderer {

    // Shows the icon with the number of clustered objects.
    override fun renderCluster(cluster: SimpleClusterObject): SimpleClusterOptions {
        // Both variant branches give the same options, so a cluster of 12 objects shows the icon
        // with the text "12" whatever the variant.
        return when (variant) {
            0 -> {
                val text = cluster.objectCount.toString()
                SimpleClusterOptions(icon = icon, text = text)
            }
            else -> {
                val text = cluster.objectCount.toString()
                SimpleClusterOptions(icon = icon, text = text)
            }
        }
    }
}
