package com.vungle.ads.internal.embeddedbrowser

/**
 * Holds a compiled regex pattern and an optional diagnostic string explaining
 * why the pattern is absent (e.g. "over_length", "invalid_regex"). null means absent by design.
 */
data class CompiledPattern(val regex: Regex?, val invalidReason: String?)
