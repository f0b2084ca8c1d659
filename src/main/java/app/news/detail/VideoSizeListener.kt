package app.news.detail

import androidx.compose.runtime.MutableIntState
import androidx.media3.common.Player
import androidx.media3.common.VideoSize

/** Записывает ширину и высоту видео в состояния при смене размера видео. */
internal class VideoSizeListener(
    private val videoWidth: MutableIntState,
    private val videoHeight: MutableIntState
) : Player.Listener {
    override fun onVideoSizeChanged(videoSize: VideoSize) {
        videoWidth.intValue = videoSize.width
        videoHeight.intValue = videoSize.height
    }
}
