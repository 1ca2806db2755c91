package requests

import android.content.Context
import android.widget.ImageView
import coil.request.ImageRequest

object PictureRequest {
    /** Coil's request builder, taking the data as a property. */
    class Builder(context: Context) {
        private val builder = ImageRequest.Builder(context)
        var data: Any? = null

        fun target(imageView: ImageView) {
            builder.target(imageView)
        }

        fun fallback(resId: Int) {
            builder.fallback(resId)
        }

        fun build(): ImageRequest = builder.data(data).build()
    }
}
