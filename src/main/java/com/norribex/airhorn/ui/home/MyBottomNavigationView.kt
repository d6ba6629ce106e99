package com.norribex.airhorn.ui.home

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.bottomnavigation.BottomNavigationView

/** The home screen's bottom navigation (tabs of the pager). */
class MyBottomNavigationView : BottomNavigationView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
}
