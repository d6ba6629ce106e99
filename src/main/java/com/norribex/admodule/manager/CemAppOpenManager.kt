package com.norribex.admodule.manager

/** The app-open manager; its body is app.ads.manager.AppOpenManager. */
typealias CemAppOpenManager = app.ads.manager.AppOpenManager
