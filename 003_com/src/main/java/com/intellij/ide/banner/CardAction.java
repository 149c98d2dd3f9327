package com.intellij.ide.banner;

import javax.swing.Action;

/** An action of a card panel that can be turned on or off. */
interface CardAction extends Action {
}
