package loader

typealias AdLoader = app.nativeads.AdLoader2
