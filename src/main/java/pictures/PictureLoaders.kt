package pictures

import android.content.Context
import coil.ImageLoader
import coil.imageLoader

object PictureLoaders {
    fun loaderFor(context: Context): ImageLoader = context.imageLoader
}
