/*
 * The presenter of a shown ad. Click handling only hands it on, so it has no members here.
 */
package com.vungle.ads.internal.ui

interface AdPresenter
