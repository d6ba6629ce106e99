package loader

typealias AdLoader = app.nativeads.AppOpenAdLoader
