/*
 * Empty type with no members that BaseRecord's constructor accepts as a parameter.
 */
package app.tree;

public class Marker
{

}
