package com.sj4399.gamehelper.hpjy.data.model.team.tag;

import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

/**
 * A tag of a team (JSON list "tag"); no caller reads a field of it yet.
 */
public class BaseTagEntity implements DisplayItem {
}
