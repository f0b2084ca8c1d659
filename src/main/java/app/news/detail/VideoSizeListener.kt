package app.news.detail

import S0.U_2
import S0.o0_2
import androidx.compose.runtime.MutableIntState

/** Записывает ширину и высоту видео в состояния при смене размера видео. */
internal class VideoSizeListener(
    private val videoWidth: MutableIntState,
    private val videoHeight: MutableIntState
) : U_2 {
    /**
     * Field a is stored as the width and field b as the height.
     */
    override fun k(videoSize: o0_2) {
        videoWidth.intValue = videoSize.a
        videoHeight.intValue = videoSize.b
    }
}
