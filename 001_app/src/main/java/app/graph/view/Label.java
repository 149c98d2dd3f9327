/*
 * Serializable holder for a single piece of label text.
 */
package app.graph.view;

import java.io.Serializable;

final class Label implements Serializable
{
    String text;
}
