package app.ui.routes
// TEMP until the map merge
@androidx.compose.runtime.Composable
fun TwoGisRouteMapScreen(animal: com.renmefen.app.data.models.Animal, routeId: Int, onBackClick: () -> Unit) { androidx.compose.material3.Text("TEMP route map") }
