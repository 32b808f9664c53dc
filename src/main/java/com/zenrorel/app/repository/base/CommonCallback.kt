/*
 * Empty marker type for typed callbacks, which LamdaCallback implements.
 */
package com.zenrorel.app.repository.base

interface CommonCallback<T>
