/*
 * Empty package-private class that declares no fields or methods.
 */
package app.graph.view;

class Marker
{
}
