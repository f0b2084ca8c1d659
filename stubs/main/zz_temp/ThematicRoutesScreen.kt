package app.ui.routes
// TEMP until the map merge
@androidx.compose.runtime.Composable
fun ThematicRoutesScreen(routes: List<com.renmefen.app.data.models.ThematicRoute>, onBack: () -> Unit, onRouteClick: (com.renmefen.app.data.models.ThematicRoute) -> Unit) { androidx.compose.material3.Text("TEMP thematic routes") }
