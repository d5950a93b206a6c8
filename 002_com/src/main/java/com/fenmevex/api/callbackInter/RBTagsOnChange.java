/*
 * Package-private contract that takes a tag value and an interval and returns an int.
 */
package com.fenmevex.api.callbackInter;

interface RBTagsOnChange {
   int gobTagsOnChange( int tags, int Interval);
}
