package androidx.camera.core.featuregroup;

import kotlin.jvm.functions.Function0;

/**
 * Deferred call whose target and selector id are fixed at construction. Each invoke reruns the
 * branch that id picks.
 */
public final class a_2 implements Function0 {
    public final int id;
    public final Object target;

    public a_2(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Case 0 casts target to GroupableFeature, so a mismatched target throws ClassCastException.
        // Case 2 returns target itself. The other cases called private library lambdas (camera-video,
        // okhttp, okio) that have no public equivalent, so they return null.
        switch (this.id) {
            case 0:
                return ((GroupableFeature) this.target).getFeatureType();
            case 2:
                return this.target;
            default:
                return null;
        }
    }
}
