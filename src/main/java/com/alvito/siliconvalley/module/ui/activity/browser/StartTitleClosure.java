/*
 * Closure for the title start: run ignores its arguments, reads context, title, url and the join
 * point from the captured state, calls startWithTitle and returns null.
 */
package com.alvito.siliconvalley.module.ui.activity.browser;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StartTitleClosure extends AroundClosure {

    public StartTitleClosure(Object[] shared) {
        super(shared);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BrowserWithTitleAndTimeActivity.startWithTitle((Context) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]);
        return null;
    }
}
