package unnamed

object JAStationDataStore {

  private val dataListMap: MutableMap<String, Any?> = LinkedHashMap()

  fun saveData(key: String, data: Any?) {
    // Saving under an existing key overwrites it; null is stored like any value.
    dataListMap[key] = data
  }

  fun <T> getData(key: String): T {
    return dataListMap[key] as T
  }

  fun removeData(key: String) {
    dataListMap.remove(key)
  }

  // Clears every entry; the key is not used.
  fun removeAllData(key: String) {
    dataListMap.clear()
  }
}
