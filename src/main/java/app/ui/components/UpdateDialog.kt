/*
 * Shows an update prompt as a rounded card: a heading, the version number from versionInfo, its
 * release notes, and two full-width buttons stacked beneath. The filled button builds a
 * ProfileAction2 from context, versionInfo and onUpdate and invokes it at once, while the outlined
 * button calls onUpdate directly, so onUpdate reaches both buttons by different paths. The button
 * contents come from UpdateDialogButtonLambda and UpdateDialogLaterButtonLambda. The card is
 * composed in place, so the caller decides where and when it appears.
 */
package app.ui.components

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.media.layout.AppSpacing
import app.profile.ProfileAction2
import com.renmefen.app.AppColors
import app.ui.AppFonts
import app.ui.AppShapes
import app.util.AppUtils
import com.renmefen.app.data.remote.VersionResponse

@Composable
fun UpdateDialog(
    versionInfo: VersionResponse,
    context: Context,
    onUpdate: () -> Unit
) {
    // Card elevation reuses AppSpacing.spacingLarge, so changing that spacing value also changes
    // the shadow depth.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(AppSpacing.spacingSmall),
        shape = RoundedCornerShape(AppShapes.cornerRadius),
        colors = CardDefaults.cardColors(containerColor = AppColors.white),
        elevation = CardDefaults.cardElevation(defaultElevation = AppSpacing.spacingLarge)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(AppSpacing.spacingMedium),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "🔄",
                fontSize = AppUtils.displayTextSize,
                fontFamily = AppFonts.fontFamily,
                modifier = Modifier.padding(bottom = AppSpacing.spacingSmall)
            )
            // The heading text is fixed in code; only the version line and the release notes below
            // it vary with versionInfo.
            Text(
                text = "Доступно обновление",
                fontSize = AppUtils.titleTextSize,
                fontWeight = FontWeight.Bold,
                color = AppColors.outline,
                fontFamily = AppFonts.fontFamily,
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(bottom = AppSpacing.spacingLarge)
            )
            // versionInfo.version is inserted as-is after the fixed prefix, with no formatting
            // applied here.
            Text(
                text = "Версия ${versionInfo.version}",
                fontSize = AppUtils.subtitleTextSize,
                fontWeight = FontWeight.SemiBold,
                color = AppColors.primary,
                fontFamily = AppFonts.fontFamily,
                modifier = Modifier.padding(bottom = AppSpacing.spacingSmall)
            )
            // Release notes are rendered with no line limit, so long notes make the card grow
            // taller.
            Text(
                text = versionInfo.releaseNotes,
                fontSize = AppUtils.bodyTextSize,
                color = AppColors.disabled,
                fontFamily = AppFonts.fontFamily,
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(bottom = AppSpacing.spacingMedium)
            )
            // spacedBy puts spacingXSmall between the two buttons; Alignment.Start has no visible
            // effect because both buttons fill the width.
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(AppSpacing.spacingXSmall),
                horizontalAlignment = Alignment.Start
            ) {
                // A new ProfileAction2 is constructed on every click and called immediately
                // through its invoke operator. A corner radius of half the button height gives
                // pill-shaped ends; for example, a 48 dp height gives a 24 dp radius.
                Button(
                    onClick = { ProfileAction2(context, versionInfo, onUpdate)() },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(AppSpacing.buttonHeight),
                    shape = RoundedCornerShape(AppSpacing.buttonHeight / 2),
                    colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary),
                    content = UpdateDialogButtonLambda
                )
                // This button passes onUpdate straight through, so it skips whatever
                // ProfileAction2 does with context and versionInfo.
                OutlinedButton(
                    onClick = onUpdate,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(AppSpacing.buttonHeight),
                    shape = RoundedCornerShape(AppSpacing.buttonHeight / 2),
                    colors = ButtonDefaults.outlinedButtonColors(contentColor = AppColors.disabled),
                    content = UpdateDialogLaterButtonLambda
                )
            }
        }
    }
}
