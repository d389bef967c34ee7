package com.sj4399.gamehelper.hpjy.data.model.hero;

import java.util.List;
import java.util.Map;

// 英雄过滤列表实体
public class HeroFilterEntity {
   // 标签列表
   public List<String> tags;
   // 以标签为key的英雄列表
   public Map<String, List<HeroTagInfoEntity>> heroesByTag;
}
