package app.ui.routes
// TEMP until the map merge
@androidx.compose.runtime.Composable
fun AllRoutesScreen(routes: List<*>, onBackClick: () -> Unit, onRouteClick: (Any?) -> Unit, onAction: () -> Unit) { androidx.compose.material3.Text("TEMP all routes") }
