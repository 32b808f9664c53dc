/*
 * Wraps a list of DictParam entries so several dictionary lookups travel in one request.
 */
package com.zenrorel.app.repository.params

class QueryDictParam(var dictInfo:List<DictParam>)
