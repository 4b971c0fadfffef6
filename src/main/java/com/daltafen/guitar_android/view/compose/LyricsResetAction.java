/*
 * Callback that reopens the editor's lyric input with empty text and a null second argument,
 * returning Unit as Kotlin's Function0 requires.
 */
package com.daltafen.guitar_android.view.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LyricsResetAction implements Function0 {
    public final LyricsEditView view;

    public LyricsResetAction(LyricsEditView view) {
        this.view = view;
    }

    @Override
    public final Object invoke() {
        this.view.showLyricInput("", null);
        return Unit.INSTANCE;
    }
}
