/*
 * Declares ContentView, an interface with no members to implement.
 */
package app.common.ui

interface ContentView
