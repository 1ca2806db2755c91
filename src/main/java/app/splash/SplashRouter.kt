package app.splash

/** The presenter's optional router; the app passes none. */
interface SplashRouter
