package com.zaldarel.face.module.subviews.facelist;

/**
 * Posted on the app bus by a double tap on the home tab: the home list goes to its top and
 * refreshes.
 */
public class ScrollToTopEvent {
}
