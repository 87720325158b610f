package app.databinding

/** The Kotlin screens name these two row bindings twice; each name is the one binding of its layout. */
typealias ItemServiceSideMenuBinding = SideMenuItemBinding
typealias ItemHomeServicesChildBinding = HomeServicesChildItemBinding
