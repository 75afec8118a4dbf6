/*
 * Stand-in for the Fragmentation library (me.yokeyword.fragmentation), which no package registry
 * serves. Written from this app's calls only: the app names the type but never calls into it.
 */
package me.yokeyword.fragmentation;

public abstract class ExtraTransaction {
}
