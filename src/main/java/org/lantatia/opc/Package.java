package org.lantatia.opc;

/**
 * A package, the owner of a content type manager.
 */
public class Package {
}
