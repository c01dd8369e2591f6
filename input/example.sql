-- Example dump for Program

INSERT INTO `full` VALUES (1, 'Alice', 0, 1, 2, 3, 4, 5, 6, 0, 1, 2, 3, 4, 5, 6, 0, 1, 2, 3, 4, 5, 6, 0, 1, 2, 3, 4, 5, 6, 0, 1, 2, 3, 4, 5, 6, 0, 1),(2, 'Bob', 0, 1, 2, 3, 4, 5, 6, 0, 1, 2, 3, 4, 5, 6, 0, 1, 2, 3, 4, 5, 6, 0, 1, 2, 3, 4, 5, 6, 0, 1, 2, 3, 4, 5, 6, 0, 1);

INSERT INTO `item` (`id`, `name`, `type`, `category`, `model`, `flags`, `options`, `icon`, `sound`, `animation`, `color`, `size`, `weight`, `cost`, `description`, `examine`, `stackable`, `members`, `tradeable`, `equipSlot`, `attackStyle`) VALUES
(1, 'Sword', 0, 1, 2, 3, 4, 0, 1, 2, 3, 4, 0, 1, 2, 3, 4, 0, 1, 2, 3),
(3, 'Shield', 0, 1, 2, 3, 4, 0, 1, 2, 3, 4, 0, 1, 2, 3, 4, 0, 1, 2, 3);

INSERT INTO `bank` VALUES (5, 'Coins', 100);
