package androidx.camera.core.featuregroup;

import androidx.camera.video.internal.workaround.DefaultEncoderProfilesProvider;

import kotlin.jvm.functions.Function0;

import okhttp3.Handshake;
import okhttp3.internal.connection.ConnectPlan;
import okhttp3.internal.http2.Http2Connection;
import okhttp3.internal.ws.RealWebSocket;
import okhttp3.internal.ws.WebSocketWriter;

import okio.internal.ResourceFileSystem;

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
        // Each case casts b to the type it needs, so a mismatched target throws
        // ClassCastException. Case 2 returns b itself. Values outside 0 to 7 fall to
        // ResourceFileSystem.a.
        switch (this.a) {
            case 0:
                return GroupableFeature.a((GroupableFeature) this.b);
            case 1:
                return DefaultEncoderProfilesProvider.a((DefaultEncoderProfilesProvider) this.b);
            case 2:
                return this.b;
            case 3:
                return Handshake.a((Function0) this.b);
            case 4:
                return ConnectPlan.b((Handshake) this.b);
            case 5:
                return Http2Connection.e((Http2Connection) this.b);
            case 6:
                return RealWebSocket.a((RealWebSocket) this.b);
            case 7:
                return RealWebSocket.b((WebSocketWriter) this.b);
            default:
                return ResourceFileSystem.a((ResourceFileSystem) this.b);
        }
    }
}
