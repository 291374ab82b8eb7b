/*
 * Subclass of BaseService that adds no members of its own.
 */
package com.quatalin.cardemulation;

public class CompromiseGuard extends BaseService {}
