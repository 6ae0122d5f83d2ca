-- Tables of the Persian Wikipedia name crawler. Run at every start, so it keeps existing rows.
CREATE TABLE IF NOT EXISTS `person` (
  `person_id` INT NOT NULL AUTO_INCREMENT,
  `general` VARCHAR(200) NOT NULL,
  `first` VARCHAR(100),
  `last` VARCHAR(100),
  `nicknames` VARCHAR(400),
  `nationality` VARCHAR(100),
  `citizen` VARCHAR(100),
  `birth_string` VARCHAR(100),
  `birthday` VARCHAR(100),
  `birth_location` VARCHAR(100),
  `death_string` VARCHAR(100),
  `death_date` VARCHAR(100),
  `death_location` VARCHAR(100),
  `death_reason` VARCHAR(200),
  `job_string` VARCHAR(100),
  `job_location` VARCHAR(100),
  `job_prises` VARCHAR(300),
  `education_string` VARCHAR(100),
  `education_location` VARCHAR(100),
  `world_view` VARCHAR(100),
  `religion` VARCHAR(100),
  `works_string` VARCHAR(100),
  `works_duration` VARCHAR(100),
  `works_books` VARCHAR(500),
  `works_publications` VARCHAR(200),
  `work_roles` VARCHAR(500),
  `work_genres` VARCHAR(100),
  `work_instruments` VARCHAR(100),
  `link` VARCHAR(400) NOT NULL,
  `extracted` TINYINT(1) NOT NULL,
  `file` VARCHAR(100) NOT NULL,
  `downloaded` TINYINT(1) NOT NULL,
  `process_level` INT NOT NULL DEFAULT 0,
  PRIMARY KEY (`person_id`),
  UNIQUE KEY `general` (`general`),
  UNIQUE KEY `link` (`link`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_bin;

CREATE TABLE IF NOT EXISTS `relation` (
  `relations_id` INT NOT NULL AUTO_INCREMENT,
  `person1` INT NOT NULL,
  `person2` INT NOT NULL,
  `type` INT NOT NULL,
  PRIMARY KEY (`relations_id`),
  UNIQUE KEY `person1_person2_type` (`person1`, `person2`, `type`),
  FOREIGN KEY (`person1`) REFERENCES `person` (`person_id`),
  FOREIGN KEY (`person2`) REFERENCES `person` (`person_id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_bin;

CREATE TABLE IF NOT EXISTS `category` (
  `category_id` INT NOT NULL AUTO_INCREMENT,
  `title` VARCHAR(200) NOT NULL,
  `link` VARCHAR(400) NOT NULL,
  `processed` TINYINT(1) NOT NULL,
  `file` VARCHAR(100) NOT NULL,
  PRIMARY KEY (`category_id`),
  UNIQUE KEY `link` (`link`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_bin;

CREATE TABLE IF NOT EXISTS `person_in_category` (
  `person_in_category_id` INT NOT NULL AUTO_INCREMENT,
  `person` INT NOT NULL,
  `category` INT NOT NULL,
  PRIMARY KEY (`person_in_category_id`),
  FOREIGN KEY (`person`) REFERENCES `person` (`person_id`),
  FOREIGN KEY (`category`) REFERENCES `category` (`category_id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_bin;
