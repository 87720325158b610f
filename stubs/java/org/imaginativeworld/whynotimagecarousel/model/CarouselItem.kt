// Stand-in for the unserved library whynotimagecarousel (org.imaginativeworld.whynotimagecarousel):
// its carousel item, with only the members the app uses.
package org.imaginativeworld.whynotimagecarousel.model

data class CarouselItem(val imageUrl: String? = null)
