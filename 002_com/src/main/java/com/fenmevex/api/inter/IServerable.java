/*
 * Lets an object hand out the IServer connection it holds.
 */
package com.fenmevex.api.inter;

public interface IServerable
{
	IServer getConnection();
}
