// Stand-in for AndroidEventBus (org.simple:androideventbus), not served by any registry: only the members this app calls.
package org.simple.eventbus;

public enum ThreadMode {
    MAIN
}
