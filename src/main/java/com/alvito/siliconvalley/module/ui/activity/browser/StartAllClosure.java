/*
 * Closure for the full start: it keeps context, activityTitle, title, time, url and the join point
 * in its state array and, when run, passes them by position to startWithAllExtras.
 */
package com.alvito.siliconvalley.module.ui.activity.browser;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StartAllClosure extends AroundClosure {

    public StartAllClosure(Object[] shared) {
        super(shared);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BrowserWithTitleAndTimeActivity.startWithAllExtras((Context) state[0], (String) state[1], (String) state[2], (String) state[3], (String) state[4], (JoinPoint) state[5]);
        return null;
    }
}
