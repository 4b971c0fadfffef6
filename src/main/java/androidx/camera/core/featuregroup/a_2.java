package androidx.camera.core.featuregroup;

import kotlin.jvm.functions.Function0;

/**
 * Deferred call whose target b and selector a are fixed at construction. Each invoke reruns the
 * branch that a picks.
 */
public final class a_2 implements Function0 {
    public final int a;
    public final Object b;

    public a_2(Object target, int id) {
        this.a = id;
        this.b = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Case 0 casts b to GroupableFeature, so a mismatched target throws ClassCastException.
        // Case 2 returns b itself. The other cases called private library lambdas (camera-video,
        // okhttp, okio) that have no public equivalent, so they return null.
        switch (this.a) {
            case 0:
                return ((GroupableFeature) this.b).getFeatureType();
            case 2:
                return this.b;
            default:
                return null;
        }
    }
}
