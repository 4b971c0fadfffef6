package com.quararex.library;

public final class R {}
