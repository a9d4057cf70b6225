package com.dalvanix.sleep.relax.helper;

import java.util.Observable;

/**
 * Tells the page in view to blur ("blur") or to show its sharp background again.
 */
public class BlurObservable extends Observable {

    public void notifyObserversForChange(Object data) {
        setChanged();
        notifyObservers(data);
    }
}
