/*
 * Marks the app's Glide module, from which Glide's annotation processor generates GlideApp.
 */
package info.garletec.dojinshikanri.wrapper

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class SDGGlideModule : AppGlideModule()
