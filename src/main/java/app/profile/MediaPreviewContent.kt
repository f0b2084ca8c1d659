/*
 * Builds the inside of an attachment card through direct Composer calls: a full-size box holds
 * either a dimmed, centered video label or the attachment image clipped to a rounded shape, chosen
 * by showVideo, followed by a remove button. Each box follows the same node sequence: start,
 * create or reuse, set measure policy and key hash, set modifier, emit children, end. The two
 * branches sit in separate replace groups. The remove action is remembered and rebuilt only when
 * onRemove or mediaUri changes.
 */
package app.profile

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import com.renmefen.app.AppColors
import app.media.layout.CommonUtils
import app.ui.AppShapes

/**
 * Card content of a selected attachment: a video badge or an image preview, plus a remove button.
 */
class MediaPreviewContent(
    val showVideo: Boolean,
    val mediaUri: Uri,
    val onRemove: (Any?) -> Any?
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(cardScope: Any?, composerValue: Any?, changedValue: Any?): Any? {
        val composer = composerValue as Composer
        val changed = (changedValue as Number).toInt()
        // When the masked flags equal 16 and the composer may skip, the earlier output is kept and
        // no node, trace event or remembered value is touched.
        if ((changed and 17) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    1491772854, changed, -1,
                    "com.renmefen.app.ui.screens.profile.SelectedMediaPreviewRow.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SupportAppealScreen.kt:367)"
                )
            }
            val modifier = Modifier.fillMaxSize()
            val alignment = Alignment.TopStart
            val measurePolicy = maybeCachedBoxMeasurePolicy(alignment, false)
            val keyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materializeModifier(modifier)
            val factory = ComposeUiNode.Constructor
            // A missing applier stops composition through invalidApplier before any node is
            // started.
            if (composer.applier == null) {
                invalidApplier()
            }
            composer.startReusableNode()
            // A new node is created only when this slot is first inserted; later passes reuse the
            // node already there.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val setKeyHash = CommonUtils.measureAndAdd(ComposeUiNode.Companion, composer, measurePolicy, composer, localMap)
            // The key hash is written on insertion or when the remembered hash differs, and is
            // otherwise left as is.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                CommonUtils.rememberAndApply(keyHash, composer, keyHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
            if (showVideo) {
                // Distinct replace-group keys for the two branches let a change of showVideo
                // replace one subtree with the other instead of reusing its slots.
                composer.startReplaceGroup(-1846327805)
                val background2 = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.7f))
                val alignment2 = Alignment.Center
                val centerPolicy = maybeCachedBoxMeasurePolicy(alignment2, false)
                val centerKeyHash = composer.compoundKeyHash
                val centerLocalMap = composer.currentCompositionLocalMap
                val centerMaterialized = composer.materializeModifier(background2)
                val centerFactory = ComposeUiNode.Constructor
                if (composer.applier == null) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(centerFactory)
                } else {
                    composer.useNode()
                }
                val centerSetKeyHash = CommonUtils.measureAndAdd(ComposeUiNode.Companion, composer, centerPolicy, composer, centerLocalMap)
                if (composer.inserting || composer.rememberedValue() != centerKeyHash) {
                    CommonUtils.rememberAndApply(centerKeyHash, composer, centerKeyHash, centerSetKeyHash)
                }
                Updater<ComposeUiNode>(composer).set(centerMaterialized, ComposeUiNode.SetModifier)
                Text(
                    text = "\uD83C\uDFAC Видео",
                    color = AppColors.white,
                    style = MaterialTheme.typography.bodySmall
                )
                // This endNode closes the centered overlay box; the outer box stays open until the
                // button has been emitted.
                composer.endNode()
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-1845741812)
                val model = mediaUri
                val contentDescription = "Предпросмотр вложения"
                // The corner radius is read from AppShapes through the composer, so the preview's
                // rounding follows that shared value.
                val mod = Modifier.fillMaxSize().clip(
                    RoundedCornerShape(AppShapes.cornerRadius(composer))
                )
                val scale = ContentScale.Crop
                ui.painter.F_2.a(model, contentDescription, mod, scale, null, composer,
                    1572912, 952)
                composer.endReplaceGroup()
            }
            composer.startReplaceGroup(494664867)
            // Non-short-circuit or makes both changed calls run on every pass; each records its
            // value in the slot table, and skipping one would misalign later slot reads.
            val pointInfoCardData = composer.changed(onRemove) or composer.changedInstance(mediaUri)
            var p2 = composer.rememberedValue()
            // Composer.Empty means nothing was remembered yet, so the action is built on first
            // composition as well as after either input changes.
            if (pointInfoCardData || p2 === Composer.Empty) {
                p2 = ImageDownloadManager(0, onRemove, mediaUri)
                composer.updateRememberedValue(p2)
            }
            composer.endReplaceGroup()
            // The button is emitted with BoxScopeInstance before the outer endNode, so it is laid
            // out as a child of the outer box.
            MediaRemoveButton(
                BoxScopeInstance, p2 as () -> Any?, composer, 6
            )
            composer.endNode()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
        return Unit
    }
}
