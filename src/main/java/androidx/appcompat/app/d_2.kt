package androidx.appcompat.app

import app.common.ui.ContentView

/** The question screen's presenter: it holds the screen in b. */
class d_2(val b: ContentView)
