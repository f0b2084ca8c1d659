package app.ui.routes

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.material3.Text
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import app.ui.AppFonts
import com.renmefen.app.AppDimensions
import com.renmefen.app.AppColors
import com.renmefen.app.data.models.ThematicRoute

/**
 * The thematic routes (thematic_routes): a white top bar with the title and the back button
 (ThematicRoutesBackIconLambda) over the routes' cards (ThematicRoutesListContent).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ThematicRoutesScreen(
    routes: List<ThematicRoute>,
    onBack: () -> Unit,
    onRouteClick: (ThematicRoute) -> Unit
) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text("Тематические маршруты", fontSize = AppDimensions.TextSize.title, fontWeight = FontWeight.Bold, fontFamily = AppFonts.fontFamily)
                },
                navigationIcon = {
                    IconButton(onClick = onBack) { ThematicRoutesBackIconLambda.INSTANCE.invoke(currentComposer, 0) }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.White, titleContentColor = AppColors.outline)
            )
        },
        // The content class is run in composable form (a class cannot stand for a composable lambda).
        content = { ThematicRoutesListContent(routes, onRouteClick)(it) }
    )
}
