/*
 * Reads a YAML resource that maps names to lists of Ebean models and saves each model in map-value
 * order; an entry that isn't a Model fails with ClassCastException.
 */
package com.talnolio.ls.license;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import play.db.ebean.Model;
import play.libs.Yaml;

public class DataLoader {

  private final static Logger log = LoggerFactory.getLogger(DataLoader.class);

  public static void loadData(String yamlFile) {
    log.debug("Loading to database: {}", yamlFile);
    Map<String,List<Model>> all = (Map<String,List<Model>>) Yaml.load(yamlFile);
    for (List<Model> entries : all.values()) {
      for (Model model : entries) {
        model.save();
      }
    }
  }
}
