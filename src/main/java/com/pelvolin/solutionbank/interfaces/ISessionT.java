/*
 * Session hooks: setLifeTime, and LogOut taking a byTime flag.
 */
package com.pelvolin.solutionbank.interfaces;

public interface ISessionT {
	void setLifeTime();
	void LogOut(boolean byTime);
}
